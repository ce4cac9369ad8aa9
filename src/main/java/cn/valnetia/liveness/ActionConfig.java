/*
 * Holds one shared static list of liveness actions: setAction appends to it and getLivenessList
 * returns the list itself, not a copy.
 */
package cn.valnetia.liveness;

import cn.valnetia.liveness.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供给开发者配置活体检测动作的类
 */
public class ActionConfig {
    private static final List<LivenessTypeEnum> livenessList = new ArrayList<>(3);

    public static List<LivenessTypeEnum> getLivenessList() {
        return livenessList;
    }

    /**
     * 设置检测动作
     * @param actionArray 检测动作类型
     */
    public static void setAction(LivenessTypeEnum... actionArray) {
        if(actionArray == null) {
            return;
        }
        // Each call appends, so repeated calls add up and keep duplicates; nothing in this class
        // clears the list.
        for (LivenessTypeEnum livenessTypeEnum : actionArray) {
            livenessList.add(livenessTypeEnum);
        }
    }

}
