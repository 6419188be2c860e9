/*
 * One line of dialogue: the speaking role and what it says.
 */
package com.ixrenia.writing.model;

public class ContentContext {
    /** 角色名称 **/
    public String role;
    /** 角色说的话 **/
    public String content;
}
