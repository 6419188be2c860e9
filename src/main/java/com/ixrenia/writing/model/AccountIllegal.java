/*
 * Account violation record: user, status (0 normal, 1 violation), IP, remark, handling time.
 */
package com.ixrenia.writing.model;

public class AccountIllegal {
    public String userId;
    /** 0 正常 1违规 **/
    public int illegalStatus;
    public String ip;
    public String remark;
    public String dealTime;

}
