/*
 * Contract for supplying the project's API domain string.
 */
package com.ixrenia.common.router;

public interface IConfigService {
    String getDoMainApiProject();
}
