package com.syrorix.sdk;

import com.netease.yofun.external.HubAction;

/**
 * The channel's HubAction, taken by FgInit, which answers each of its callbacks.
 */
public abstract class HubActionAdapter implements HubAction {
}
