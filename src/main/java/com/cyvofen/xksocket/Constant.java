package com.cyvofen.xksocket;

import java.util.Arrays;
import java.util.List;

/**
 * The video vendors ("brands") whose calls this device can take; the app calls with "tencent".
 */
public class Constant {

	public static final List<String> BRANDS = Arrays.asList("tencent");
}
