/*
 * Stores a fixed table-of-contents string as the context's directory, prints a message, then runs
 * next, if any, without a successor.
 */
package app.novel;

/**
 * 目录
 */
public class TocStep implements GenerationStep{
    @Override
    public void execute(GenerationContext context, GenerationStep next) throws InterruptedException {
        context.setDirectory("目录：第一章、第二章...");
        System.out.println("完成目录生成。");
        if (next != null) {
            next.execute(context, null);
        }
    }
}
