package cn.valnetia.smart.cert.manager.config;

/**
 * Declaration order fixes each constant's ordinal(); reordering or inserting one shifts those
 * values.
 */
public enum CertStatus {
    isuse,     //生效
    postpone,   //拖延
    revoke,     //撤销
    none,
    receive     //待签收
}
