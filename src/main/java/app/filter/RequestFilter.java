package app.filter;

/**
 * 交给 Provider 处理的请求过滤器。
 */
public interface RequestFilter {
}
