package com.solvelix.onevent;

import com.solvelix.stat.StatApi;

/**
 * Event group class whose events are logged through the StatApi methods it inherits.
 */
public class OnEvent_2_30 extends StatApi {
}
