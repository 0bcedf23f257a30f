// Stand-in for the DCloud uni-app mini-program SDK: how a mini-program is opened.
package io.dcloud.feature.unimp.config;

public class UniMPOpenConfiguration {
    /** The page to open instead of the mini-program's home page. */
    public String redirectPath;
}
