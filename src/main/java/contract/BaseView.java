package contract;

/**
 * A page built by the base fragments: initView runs once the root view exists, initData when
 * the data should be loaded.
 */
public interface BaseView {
    void initView();

    void initData();
}
