/*
 * Stores a fixed character description in the context, prints a message, then runs next, if any,
 * with no successor after it.
 */
package app.novel;

/**
 * 角色
 */
public class CharacterStep implements GenerationStep {

    @Override
    public void execute(GenerationContext context, GenerationStep next) throws InterruptedException{
        context.setCharacters("角色设定：主角为勇敢少年。");
        System.out.println("完成角色设定。");
        if(next != null){
            next.execute(context, null);
        }
    }
}
