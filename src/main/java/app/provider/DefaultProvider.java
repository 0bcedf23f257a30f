/*
 * Singleton fallback provider that supplies no remote service and returns request filters
 * unchanged. Its methods are public and non-final, so a subclass can override them.
 */
package app.provider;

import app.filter.RequestFilter;
import app.service.RemoteService;

/**
 * 默认的Provider
 */
public class DefaultProvider {
    private static final DefaultProvider instance = new DefaultProvider();

    public static DefaultProvider getInstance() {
        return instance;
    }

    /**
     * 创建服务
     * @return 默认返回null
     */
    public RemoteService createService() {
        return null;
    }

    /**
     * 对请求过滤器的处理
     * @param filter  请求过滤器
     * @return 默认原样返回传入的过滤器
     */
    public RequestFilter apply(RequestFilter filter) {
        return filter;
    }
}
