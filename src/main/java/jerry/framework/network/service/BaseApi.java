/*
 * Base for API wrappers. Each subclass names its Retrofit service interface as the generic
 * argument, and the constructor builds that service from the shared CustomClient. Every instance
 * registers on the default EventBus and rebuilds its service when a ChangeHostEvent arrives, so it
 * picks up the host set by CustomClient.setHost.
 */
package jerry.framework.network.service;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import jerry.framework.event.ChangeHostEvent;
import jerry.framework.network.request.CustomClient;

public abstract class BaseApi<T> {
    protected T mService;

    public BaseApi() {
        EventBus.getDefault().register(this);
        setHost();
    }

    public void setHost() {
        mService = CustomClient.getInstance().create(getHttpServiceClass());
    }

    /**
     * Reads T from the direct superclass's generic argument; for example, class UserApi extends
     * BaseApi<UserService> yields UserService. A raw or type-variable argument yields null, and
     * that null is then passed to create.
     */
    protected Class<T> getHttpServiceClass() {
        Class c = null;
        Type genType = getClass().getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            if (params != null && params.length >= 1 && params[0] != null && params[0] instanceof Class) {
                c = (Class) params[0];
            }
        }
        return c;
    }

    @Subscribe
    public void onEvent(ChangeHostEvent event) {
        setHost();
    }
}
