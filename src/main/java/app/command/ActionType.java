/*
 * Finds the known command for a command string by taking the text before the first '(' and
 * trimming it. That name is compared exactly with each constant other than None, and anything
 * unmatched gives None.
 */
package app.command;

/**
 * 已知的命令。命令名是命令串中 '(' 之前的部分，如 "tid('tid','key','value')" 的 "tid"。
 */
public enum ActionType {
    None(""),
    /** 保存TID，参数 ('tid', key, value)，见 CommandTag.handleTid */
    Tid("tid");

    private final String command;

    ActionType(String command) {
        this.command = command;
    }

    /** 未知的命令为 None */
    public static ActionType fromCommand(String jsCall) {
        int start = jsCall.indexOf('(');
        // With no '(' the whole string is the name, so "tid" and " tid ('x')" both give Tid, while
        // "Tid(...)" gives None because the match is case-sensitive.
        String name = (start == -1 ? jsCall : jsCall.substring(0, start)).trim();
        for (ActionType type : values()) {
            if (type != None && type.command.equals(name)) {
                return type;
            }
        }
        return None;
    }
}
