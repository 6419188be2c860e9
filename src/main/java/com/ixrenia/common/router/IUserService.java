/*
 * Contract for saving and reading the current User.
 */
package com.ixrenia.common.router;

import com.ixrenia.common.model.User;

public interface IUserService {
    void saveUser(User user);
    User getUser();
}
