package com.solvelix.onevent;

import com.solvelix.stat.StatApi;

/**
 * Event group class; ShareOverlayView logs share clicks through its inherited StatApi methods.
 */
public class OnEvent_2_21 extends StatApi {
}
