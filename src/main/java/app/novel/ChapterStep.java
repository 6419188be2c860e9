/*
 * Prints a completion message without changing the context, then runs next, if any, passing null
 * as its successor.
 */
package app.novel;

/**
 * 章节生成步骤
 */
public class ChapterStep implements  GenerationStep{
    @Override
    public void execute(GenerationContext context, GenerationStep next) throws InterruptedException {
        System.out.println("完成章节内容生成。");
        if(next != null){
            next.execute(context, null);
        }
    }
}
