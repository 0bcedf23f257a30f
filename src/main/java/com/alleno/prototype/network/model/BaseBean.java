package com.alleno.prototype.network.model;

import java.io.Serializable;

/**
 * Common parent of the response beans, so they can be passed between screens.
 */
public class BaseBean implements Serializable {
}
