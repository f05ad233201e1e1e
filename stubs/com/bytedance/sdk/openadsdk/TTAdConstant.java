// Stand-in for the Pangle reward-video SDK com.bytedance.sdk.openadsdk (not served): show scenes.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes { CUSTOMIZE_SCENES }
}
