/*
 * Turns the "name" string of a JSON object into commands: it splits on semicolons, keeps the
 * pieces that ActionType.fromCommand recognises, and pulls quoted arguments from between the
 * parentheses. handleTid then takes one parsed command and, when it has exactly three arguments
 * with "tid" first, stores the other two through Tracker using the session context.
 */
package app.command;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.session.SessionManager;
import app.tid.Tracker;

/**
 * 命令
 */
public class CommandTag {
    /** jsCall */
    public String name;
    /** 命令的参数 */
    public String[] args;
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    public ActionType type;

    public CommandTag(String name) {
        this.name = name;
    }

    /**
     * 解析命令
     * 多条命令以分号分隔
     * @return 命令集合列表
     */
    public static List<CommandTag> parseAll(JSONObject params) {
        List<CommandTag> commandTagList = new ArrayList<>();
        if (params == null) {
            return commandTagList;
        }

        // 用分号拆分多个命令
        String jsCallString = params.optString("name", "");
        // A missing or empty "name" gives null here, so the caller gets an empty list.
        String[] jsCall = splitCommands(jsCallString);
        if (jsCall == null) {
            return commandTagList;
        }

        // 解析出需要处理的命令
        for (int i = 0; i < jsCall.length; i++) {
            ActionType tdsAction = ActionType.fromCommand(jsCall[i]);
            // 存在相关的命令
            if (tdsAction != ActionType.None) {
                CommandTag commandTag = new CommandTag(jsCall[i], tdsAction);
                String[] args = parseArgs(jsCall[i]);
                commandTag.args = args;
                commandTagList.add(commandTag);
            }
        }

        return commandTagList;
    }

    /**
     * 处理TID
     * @param commandTag 一条命令
     */
    public static void handleTid(CommandTag commandTag) {
        String[] args = commandTag.getArgs();
        // Anything but exactly three arguments is ignored, including the null that parseArgs
        // returns when no parentheses were found.
        if (args == null || args.length != 3) {
            return;
        }

        if (TextUtils.equals("tid", args[0])) {
            Tracker tracker = Tracker.getInstance(SessionManager.getInstance().getContext());

            if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                tracker.save(args[1], args[2]);
            }
        }
    }

    /**
     * 使用分号拆分多个命令，有多个命令需要处理
     * @return 拆分命令
     */
    public static String[] splitCommands(String commands) {
        if (!TextUtils.isEmpty(commands)) {
            return commands.split(";");
        }

        return null;
    }

    /**
     * 解析命令参数 'a', 'b' ...
     * @param jsCall 命令
     * @return 命令参数列表
     */
    public static String[] parseArgs(String jsCall) {
        List<String> ret = new ArrayList<>();
        int start = jsCall.indexOf('(');
        int end = jsCall.lastIndexOf(')');
        if (start != -1 && end != -1 && end > start) {
            String argsString = jsCall.substring(start + 1, end);
            // Splits on quote, comma, quote with optional spaces, and the -1 limit keeps empty
            // pieces. For 'a', 'b' the pieces are 'a and b', which the quote removal below turns
            // into a and b; empty parentheses give one empty argument.
            String[] arg = argsString.split("' *, *'", -1);
            for(String f : arg) {
                f = f.trim();
                // Removes every single and double quote, including any inside a value.
                f = f.replaceAll("'", "");
                f = f.replaceAll("\"", "");
                ret.add(f);
            }
            String[] args = new String[ret.size()];
            return ret.toArray(args);
        }
        return null;
    }

    public ActionType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String[] getArgs() {
        return args;
    }

    public CommandTag(String name, ActionType type) {
        this.name = name;
        this.type = type;
    }

}
