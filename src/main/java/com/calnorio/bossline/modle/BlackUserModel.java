package com.calnorio.bossline.modle;

/**
 * 黑名单
 * @ClassName: BlackUserModel
 *
 */
public class BlackUserModel extends UserModel {
}
