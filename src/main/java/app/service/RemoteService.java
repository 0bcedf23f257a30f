package app.service;

/**
 * 由 Provider 创建的远程服务。
 */
public interface RemoteService {
}
