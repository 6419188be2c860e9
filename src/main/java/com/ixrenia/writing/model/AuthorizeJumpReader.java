/*
 * Field holder for a jump to the reader, carrying user, book and sentence ids and a confirm flag.
 */
package com.ixrenia.writing.model;

public class AuthorizeJumpReader {
    public String from;
    public String userId;
    public String userInfo;
    public String bookId;
    public String turnType;
    public boolean confirm;
    public String sentenceId;
}
