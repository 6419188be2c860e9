/*
 * Stores a fixed outline in the context, prints a message, then runs next, if given, passing null
 * so the chain stops after it.
 */
package app.novel;

/**
 * 大纲生成
 */
public class OutlineStep implements GenerationStep {
    @Override
    public void execute(GenerationContext context, GenerationStep next) throws InterruptedException{
        context.setOutline("大纲：主角踏上冒险寻找宝藏。");
        System.out.println("完成大纲生成。");
        if(next != null){
            next.execute(context, null);
        }
    }
}
