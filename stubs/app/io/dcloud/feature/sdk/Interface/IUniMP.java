// Stand-in for the DCloud uni-app mini-program SDK: a running mini-program instance.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
}
