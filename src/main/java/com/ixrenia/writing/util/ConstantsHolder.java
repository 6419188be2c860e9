/*
 * Declares an empty final class with no members.
 */
package com.ixrenia.writing.util;

public final class ConstantsHolder {}
