package app.api.base;

import app.api.core.ApiService;

/**
 * 基类相关接口
 */
public interface BaseApiService<T> extends ApiService<T> {
}
