/*
 * Gives the web page one synchronous call that returns the value of DeviceUtils.getIMEI for the
 * page's activity, wrapped as a JavaScript value; the arguments array is not read.
 */
package com.calnorio.bossline.plugin;

import com.calnorio.bossline.utils.DeviceUtils;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;

/**
 * @Title: DeviceManager.java
 * @Package com.calnorio.bossline.plugin
 * @Description: TODO(设备信息模块接口)
 */
public class DeviceManager extends StandardFeature {

    public String getSysteminfo(IWebview pWebview, JSONArray array){

        return JSUtil.wrapJsVar(DeviceUtils.getIMEI(pWebview.getActivity()));
    }

}
