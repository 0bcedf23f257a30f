package app.api.core;

/**
 * 接口服务的根类型。
 */
public interface ApiService<T> {
}
