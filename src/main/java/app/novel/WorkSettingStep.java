/*
 * Stores a fixed setting description in the context, prints a message, then runs next, if any,
 * with null as next's successor.
 */
package app.novel;

/**
 * 作品设定
 */
public class WorkSettingStep implements GenerationStep {
    @Override
    public void execute(GenerationContext context, GenerationStep next) throws InterruptedException{
        context.setWorkSetting("作品设定：奇幻冒险背景。");
        System.out.println("完成作品设定。");
        if(next != null){
            next.execute(context, null);
        }
    }
}
