/*
 * One stage of a chain: it acts on the shared context, then may run next.
 */
package app.novel;

/**
 * 过程步骤
 */
public interface GenerationStep {  // 流程中的抽象步骤
    void execute(GenerationContext context, GenerationStep next) throws InterruptedException;
}
