package cn.galteria.domain;

/**
 * 预约信息
 */
public class RegisterInfo {
}
