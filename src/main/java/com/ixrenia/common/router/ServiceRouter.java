/*
 * Lazily created singleton that holds one config service and one user service, so other modules
 * can reach them without direct references. Each getter returns null until the matching setter has
 * been called.
 */
package com.ixrenia.common.router;

public class ServiceRouter {
    private static ServiceRouter instance;

    private ServiceRouter() {

    }

    private IConfigService configService;

    private IUserService userService;

    public static ServiceRouter getInstance() {
        if (instance == null)
            instance = new ServiceRouter();
        return instance;
    }


    public IConfigService getConfigService() {
        return configService;
    }

    public IUserService getUserService() {
        return userService;
    }

    public void setConfigService(IConfigService configService) {
        this.configService = configService;
    }

    public void setUserService(IUserService userService) {
        this.userService = userService;
    }
}
