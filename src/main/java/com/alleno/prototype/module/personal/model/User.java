/*
 * Extends SessionResult.UserBean without adding members, giving it a type in this package.
 */
package com.alleno.prototype.module.personal.model;

import com.alleno.txutils.network.model.SessionResult;

public class User extends SessionResult.UserBean {
}
