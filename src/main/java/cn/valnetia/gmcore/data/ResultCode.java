/*
 * Maps integer result codes onto enum constants that each carry their number, and back again.
 * fromCode turns a raw int into a constant and falls back to SAR_FAIL for any unlisted number.
 * toString turns a constant into a Chinese message by switching on its number rather than on the
 * constant itself. A code lives in three places: the constant declaration, the fromCode case and
 * the toString case. They are kept in step by hand, so adding or renumbering a code means editing
 * all three, or the new number decodes to SAR_FAIL and prints the fallback text.
 */
package cn.valnetia.gmcore.data;

/**
 * Ordinals do not match codes, so persist or transmit value, never ordinal(). SAR_OK has ordinal 0
 * and code 0, but SAR_FAIL has ordinal 1 and code -1. From SAR_UNKNOWNERR on, ordinal is code
 * minus one (code 37 has ordinal 36), and SAR_SO_LOAD_FAILURE has ordinal 102 but code 1000.
 */
public enum ResultCode {
    /**
     * SAR_OK is the only constant with code 0, so fromCode(0) == SAR_OK and a check of value == 0
     * always agree.
     */
    SAR_OK(0),
    /**
     * SAR_FAIL doubles as the fallback of fromCode, so getting it back does not prove the input
     * was -1. For example, fromCode(103) and fromCode(999) also return it, and no constant uses 1
     * or 2.
     */
    SAR_FAIL(-1),
    /**
     * Both fromCode and toString have a case for code 3.
     */
    SAR_UNKNOWNERR(3), // 未知错误
    SAR_NOTSUPPORTYETERR(4), // 不支持的类型
    SAR_FILEERR(5), // 文件操作错误
    SAR_INVALIDHANDLEERR(6), // 无效的句柄
    SAR_INVALIDPARAMERR(7), // 无效的参数错误
    SAR_READFILEERR(8), // 读文件错误
    SAR_WRITEFILEERR(9), // 写文件错误
    SAR_NAMELENERR(10), // 名称长度错误
    SAR_KEYUSAGEERR(11), // 密钥用途错误
    SAR_MODULUSLENERR(12), // 模的长度不支持
    SAR_NOTINITIALIZEERR(13), // 未初始化
    SAR_OBJERR(14), // 对象错误
    SAR_MEMORYERR(15), // 内存错误
    SAR_TIMEOUTERR(16), // 超时
    SAR_INDATALENERR(17), // 输入数据长度错误
    SAR_INDATAERR(18), // 输入数据错误
    SAR_GENRANDERR(19), // 生成随机数错误
    SAR_HASHOBJERR(20), // HASH对象错误
    SAR_HASHERR(21), // HASH操作失败
    SAR_GENRSAKEYERR(22), // 产生RSA密钥错误
    SAR_RSAMODULUSLENERR(23), // 模的长度错误
    SAR_CSPIMPORTPUBKEYERR(24), // CSP服务导入公钥错误
    SAR_RSAENCERR(25), // RSA加密错误
    SAR_RSADECERR(26), // RSA解密错误
    SAR_HASHNOTEQUALERR(27), // HASH值不相等
    SAR_KEYNOTFOUNDERR(28), // 密钥未发现
    SAR_CERTNOTFOUNDERR(29), // 证书未发现
    SAR_NOTEXPORTERR(30), // 对象未导出
    SAR_DECRYPTPADERR(31), // 解密填充部分时错误
    SAR_MACLENERR(32), // MAC长度错误
    SAR_BUFFERTOOSMALL(33), // 缓冲区不足
    SAR_KEYINFOTYPEERR(34), // 密钥类型错误
    SAR_NOTEVENTERR(35), // 非事件错误
    SAR_DEVICEREMOVEDERR(36), // 设备已经移除
    SAR_PININCORRECT(37), // 证书口令不正确
    SAR_PINLOCKED(38), // 证书口令已经锁定
    SAR_PININVALID(39), // 证书口令非法
    SAR_PINLENRANGE(40), // 证书口令长度错误
    SAR_USERALREADYLOGGEDIN(41), // 用户已经登录
    SAR_USERPINNOTINITIALIZED(42), // 尚未初始化用户证书口令
    SAR_USERTYPEINVALID(43), // 用户类型不合法
    SAR_APPLICATIONNAMEINVALID(44), // 应用名称不合法
    SAR_APPLICATIONEXISTS(45), // 应用已经存在
    SAR_USERNOTLOGGEDIN(46), // 用户尚未登录
    SAR_APPLICATIONNOTEXISTS(47), // 应用不存在
    SAR_FILEALREADYEXISTS(48), // 文件已经存在
    SAR_NOROOM(49), // 空间不足
    SAR_FILENOTEXISTS(50), // 文件不存在
    SAR_REACHMAXCONTAINERCOUNT(51), // 容器数目达到上限
    SAR_DEVICENOTEXIST(52), // 设备不存在
    SAR_CONTAINERNOTEXIST(53), // 容器不存在
    SAR_CONTAINERALREADYEXIST(54), // 容器已经存在
    SAR_PINERR(55), // 证书口令错误
    SAR_USERCANCELERR(56), // 用户退出
    SAR_APPLICATIONALREADYOPENED(57), // 应用已经打开
    SAR_CONTAINERALREADYOPENED(58), // 容器已经打开
    SAR_ENCRYPTERR(59), // 加密失败
    SAR_ENCRYPTPADERR(60), // 加密填充失败
    SAR_DECRYPTERR(61), // 解密失败
    SAR_PARSEERR(62), // 解析内容失败
    SAR_GENROOTERR(63), // 根密钥生成计算失败
    SAR_COMPUTEERR(64), // 计算失败
    SAR_HARDWAREERR(65), // 获取硬件信息失败
    SAR_DATAKEYERR(66), // 本地数据密钥错误
    SAR_NOTAUTHORIZED(67), // 第三方应用尚未认证
    SAR_NOTSUPPORTALG(68), // 不支持的算法
    SAR_CONTAINERTYPEERR(69), // 请求的操作与容器类型不一致
    SAR_KEYALREADYEXISTS(70), // 密钥对已经存在
    SAR_ALREADYCLOSED(71), // 对象已经关闭
    SAR_MAXOPENEDCIPHEROBJCOUNT(72), // 打开的密码对象数量已经达到允许的最大值
    SAR_SERVERCOMMERR(73), // 与协作端通信出错
    SAR_SERVERPARAMMISSING(74), // 客户端请求中参数错误
    SAR_SERVERFAILEDSPECIFIED(75), // 协作端发生内部错误
    SAR_SERVERITEMNOTFOUND(76), // 客户端所请求对象不存在
    SAR_SERVERNOMORESERVICE(77), // 协作端不能提供更多服务
    SAR_SERVERNOLOGINAUTH(78), // 客户端未登录或未认证
    SAR_SERVERDBERROR(79), // 协作端数据库错误
    SAR_SERVERVERSIONERROR(80), // 客户端请求的版本号错误
    SAR_SERVEROPCODEERROR(81), // 客户端请求的操作码错误
    SAR_SERVERUNKNOWNERROR(82), // 协作端未知错误
    SAR_SERVERCREATESOCKETERR(83), // 创建SOCKET失败，无法连接协作端
    SAR_SERVERCONNECTERR(84), // 连接协作端失败
    SAR_SERVERSENDERR(85), // 向协作端发送数据失败
    SAR_SERVERRECVERR(86), // 从协作端收取数据失败
    SAR_SERVERRELEASESOCKETERR(87), // 释放与协作端的连接失败
    SAR_SERVERLISTEMPTY(88), // 可选择的协作端列表为空
    SAR_SERVERNOTAVAILABLE(89), // 无法连接到可用的协作端
    SAR_SERVERMAKEREQUESTERR(90), // 生成请求消息失败
    SAR_SERVERPARSERESPONSEERR(91), // 解析协作端响应消息失败
    SAR_KEYBACKUPDATAERR(92),  // 备份的密钥数据错误
    SAR_ROOTKEYALREADYEXIST(93),  // 根密钥已经存在
    SAR_ROOTKEYBACKUPNONEXIST(94),  // 根密钥没有备份
    SAR_THREADSYNCHRONIZEERR(95),  // 线程同步发生错误
    SAR_LICENSE_EXPIRED(96),  // license授权文件已过期
    SAR_NOT_FOUND_LICENSE(97), // 未加载到license授权文件
    SAR_INVALID_LICENSE(98), // 授权文件不合法
    SAR_LICENSE_CHECK_FAILED(99), // 授权文件校验失败
    SAR_CA_INVALID(100), // 未经允许的CA机构证书
    ACCOUNT_UPPER_LIMIT(101), // 绑定账户数目已达上限
    COSIGN_SERVER_KEY_DIVISION_LOST(102), // 协签服务端密钥丢失
    /**
     * 1000 sits apart from the contiguous run 3 to 102. Any number from 103 to 999 has no
     * constant, so fromCode(500) yields SAR_FAIL and its toString is the text for -1, not the
     * fallback text.
     */
    SAR_SO_LOAD_FAILURE(1000); // 动态库加载失败

    /**
     * The field is public and final, so callers can read the code directly, and value() returns
     * the same int. Uniqueness is not enforced: two constants declared with one number would
     * compile, but fromCode could only return the one its case names.
     */
    public final int value;

    /**
     * An enum constructor is implicitly private, so only the constant list above can create
     * instances and set value.
     */
    ResultCode(int value) {
        this.value = value;
    }
    /**
     * Round trip: fromCode(c.value) returns c for every constant.
     */
    public static ResultCode fromCode(int code) {
        // The switch is written out by hand rather than built from values(), so a new constant has
        // no mapping until a case is added here. Until then, fromCode of its number returns
        // SAR_FAIL. Repeating a case label is a compile error, which stops one number from mapping
        // to two constants. Each call is a single switch with no allocation, so it is cheap on hot
        // paths.
        switch (code) {
            case 0: return SAR_OK;
            case 3: return SAR_UNKNOWNERR;
            case 4: return SAR_NOTSUPPORTYETERR;
            case 5: return SAR_FILEERR;
            case 6: return SAR_INVALIDHANDLEERR;
            case 7: return SAR_INVALIDPARAMERR;
            case 8: return SAR_READFILEERR;
            case 9: return SAR_WRITEFILEERR;
            case 10: return SAR_NAMELENERR;
            case 11: return SAR_KEYUSAGEERR;
            case 12: return SAR_MODULUSLENERR;
            case 13: return SAR_NOTINITIALIZEERR;
            case 14: return SAR_OBJERR;
            case 15: return SAR_MEMORYERR;
            case 16: return SAR_TIMEOUTERR;
            case 17: return SAR_INDATALENERR;
            case 18: return SAR_INDATAERR;
            case 19: return SAR_GENRANDERR;
            case 20: return SAR_HASHOBJERR;
            case 21: return SAR_HASHERR;
            case 22: return SAR_GENRSAKEYERR;
            case 23: return SAR_RSAMODULUSLENERR;
            case 24: return SAR_CSPIMPORTPUBKEYERR;
            case 25: return SAR_RSAENCERR;
            case 26: return SAR_RSADECERR;
            case 27: return SAR_HASHNOTEQUALERR;
            case 28: return SAR_KEYNOTFOUNDERR;
            case 29: return SAR_CERTNOTFOUNDERR;
            case 30: return SAR_NOTEXPORTERR;
            case 31: return SAR_DECRYPTPADERR;
            case 32: return SAR_MACLENERR;
            case 33: return SAR_BUFFERTOOSMALL;
            case 34: return SAR_KEYINFOTYPEERR;
            case 35: return SAR_NOTEVENTERR;
            case 36: return SAR_DEVICEREMOVEDERR;
            case 37: return SAR_PININCORRECT;
            case 38: return SAR_PINLOCKED;
            case 39: return SAR_PININVALID;
            case 40: return SAR_PINLENRANGE;
            case 41: return SAR_USERALREADYLOGGEDIN;
            case 42: return SAR_USERPINNOTINITIALIZED;
            case 43: return SAR_USERTYPEINVALID;
            case 44: return SAR_APPLICATIONNAMEINVALID;
            case 45: return SAR_APPLICATIONEXISTS;
            case 46: return SAR_USERNOTLOGGEDIN;
            case 47: return SAR_APPLICATIONNOTEXISTS;
            case 48: return SAR_FILEALREADYEXISTS;
            case 49: return SAR_NOROOM;
            case 50: return SAR_FILENOTEXISTS;
            case 51: return SAR_REACHMAXCONTAINERCOUNT;
            case 52: return SAR_DEVICENOTEXIST;
            case 53: return SAR_CONTAINERNOTEXIST;
            case 54: return SAR_CONTAINERALREADYEXIST;
            case 55: return SAR_PINERR;
            case 56: return SAR_USERCANCELERR;
            case 57: return SAR_APPLICATIONALREADYOPENED;
            case 58: return SAR_CONTAINERALREADYOPENED;
            case 59: return SAR_ENCRYPTERR;
            case 60: return SAR_ENCRYPTPADERR;
            case 61: return SAR_DECRYPTERR;
            case 62: return SAR_PARSEERR;
            case 63: return SAR_GENROOTERR;
            case 64: return SAR_COMPUTEERR;
            case 65: return SAR_HARDWAREERR;
            case 66: return SAR_DATAKEYERR;
            case 67: return SAR_NOTAUTHORIZED;
            case 68: return SAR_NOTSUPPORTALG;
            case 69: return SAR_CONTAINERTYPEERR;
            case 70: return SAR_KEYALREADYEXISTS;
            case 71: return SAR_ALREADYCLOSED;
            case 72: return SAR_MAXOPENEDCIPHEROBJCOUNT;
            case 73: return SAR_SERVERCOMMERR;
            case 74: return SAR_SERVERPARAMMISSING;
            case 75: return SAR_SERVERFAILEDSPECIFIED;
            case 76: return SAR_SERVERITEMNOTFOUND;
            case 77: return SAR_SERVERNOMORESERVICE;
            case 78: return SAR_SERVERNOLOGINAUTH;
            case 79: return SAR_SERVERDBERROR;
            case 80: return SAR_SERVERVERSIONERROR;
            case 81: return SAR_SERVEROPCODEERROR;
            case 82: return SAR_SERVERUNKNOWNERROR;
            case 83: return SAR_SERVERCREATESOCKETERR;
            case 84: return SAR_SERVERCONNECTERR;
            case 85: return SAR_SERVERSENDERR;
            case 86: return SAR_SERVERRECVERR;
            case 87: return SAR_SERVERRELEASESOCKETERR;
            case 88: return SAR_SERVERLISTEMPTY;
            case 89: return SAR_SERVERNOTAVAILABLE;
            case 90: return SAR_SERVERMAKEREQUESTERR;
            case 91: return SAR_SERVERPARSERESPONSEERR;
            case 92: return SAR_KEYBACKUPDATAERR;
            case 93: return SAR_ROOTKEYALREADYEXIST;
            case 94: return SAR_ROOTKEYBACKUPNONEXIST;
            case 95: return SAR_THREADSYNCHRONIZEERR;
            case 96: return SAR_LICENSE_EXPIRED;
            case 97: return SAR_NOT_FOUND_LICENSE;
            case 98: return SAR_INVALID_LICENSE;
            case 99: return SAR_LICENSE_CHECK_FAILED;
            case 100: return SAR_CA_INVALID;
            case 101: return ACCOUNT_UPPER_LIMIT;
            case 102: return COSIGN_SERVER_KEY_DIVISION_LOST;
            case 1000: return SAR_SO_LOAD_FAILURE;
            // Any int without a case lands here, including -1, 1 and 2, so callers cannot tell
            // an unlisted code from a plain failure.
            default: return SAR_FAIL; // 未知错误码统一返回失败
        }
    }
    /**
     * Overriding toString makes string concatenation, logging and String.valueOf show the message
     * text. name() still gives the identifier, such as SAR_PINLOCKED. Enum.valueOf matches name(),
     * so valueOf(c.toString()) throws IllegalArgumentException. Code that stores or parses
     * constants by name must use name(), not toString. Being final, it cannot be overridden by a
     * constant-specific body.
     */
    @Override
    public final String toString() {
        // Switching on this.value ties the message to the number, not the constant: two constants
        // sharing a number would print the same text. Codes 37 and 55 already produce identical
        // text, so the message alone cannot tell SAR_PININCORRECT from SAR_PINERR. Log value or
        // name() when the exact code matters.
        switch (this.value) {
            case 0: return "成功";
            case -1: return "失败";
            case 3: return "未知错误";
            case 4: return "不支持的类型";
            case 5: return "文件错误";
            case 6: return "对象句柄不存在";
            case 7: return "输入、请求中的参数错误";
            case 8: return "读文件错误";
            case 9: return "写文件错误";
            case 10: return "名称长度不合法";
            case 11: return "密钥用法错误";
            case 12: return "模数长度错误";
            case 13: return "未初始化";
            case 14: return "对象错误，参数为空";
            case 15: return "内存分配错误";
            case 16: return "超时";
            case 17: return "输入数据长度错误";
            case 18: return "输入数据错误";
            case 19: return "生成随机数错误";
            case 20: return "HASH对象错误";
            case 21: return "HASH错误";
            case 22: return "RSA密钥生成错误";
            case 23: return "RSA模数长度错误";
            case 24: return "导入公钥错误";
            case 25: return "RSA加密错误";
            case 26: return "RSA解密错误";
            case 27: return "HASH结果不一致";
            case 28: return "密钥不存在";
            case 29: return "证书不存在";
            case 30: return "未导出";
            case 31: return "解密填充部分时错误";
            case 32: return "MAC长度错误";
            case 33: return "缓冲区长度不足";
            case 34: return "密钥信息类型错误";
            case 35: return "非事件错误";
            case 36: return "设备已经移除";
            case 37: return "证书口令错误";
            case 38: return "证书口令已经锁定";
            case 39: return "证书口令非法";
            case 40: return "证书口令长度范围错误";
            case 41: return "用户已经登录";
            case 42: return "尚未初始化用户证书口令";
            case 43: return "用户类型不合法";
            case 44: return "应用名称不合法";
            case 45: return "应用已经存在";
            case 46: return "用户尚未登录";
            case 47: return "应用不存在";
            case 48: return "文件已经存在";
            case 49: return "空间不足";
            case 50: return "文件不存在";
            case 51: return "容器数目达到上限";
            case 52: return "设备不存在";
            case 53: return "容器不存在";
            case 54: return "容器已经存在";
            case 55: return "证书口令错误";
            case 56: return "用户退出";
            case 57: return "应用已经打开";
            case 58: return "容器已经打开";
            case 59: return "加密失败";
            case 60: return "加密填充失败";
            case 61: return "解密失败";
            case 62: return "解析内容失败";
            case 63: return "根密钥生成计算失败";
            case 64: return "计算失败";
            case 65: return "获取硬件信息失败";
            case 66: return "本地数据密钥错误";
            case 67: return "第三方应用尚未认证";
            case 68: return "不支持的算法";
            case 69: return "请求的操作与容器类型不一致";
            case 70: return "密钥对已经存在";
            case 71: return "对象已经关闭";
            case 72: return "打开的密码对象数量已经达到允许的最大值";
            case 73: return "与协作端通信出错";
            case 74: return "客户端请求中参数错误";
            case 75: return "协作端发生内部错误";
            case 76: return "客户端所请求对象不存在";
            case 77: return "协作端不能提供更多服务";
            case 78: return "客户端未登录或未认证";
            case 79: return "协作端数据库错误";
            case 80: return "客户端请求的版本号错误";
            case 81: return "客户端请求的操作码错误";
            case 82: return "协作端未知错误";
            case 83: return "创建SOCKET失败，无法连接协作端";
            case 84: return "连接协作端失败";
            case 85: return "向协作端发送数据失败";
            case 86: return "从协作端收取数据失败";
            case 87: return "释放与协作端的连接失败";
            case 88: return "可选择的协作端列表为空";
            case 89: return "无法连接到可用的协作端";
            case 90: return "生成请求消息失败";
            case 91: return "解析协作端响应消息失败";
            case 92: return "备份的密钥数据错误";
            case 93: return "根密钥已经存在";
            case 94: return "根密钥没有备份";
            case 95: return "线程同步发生错误";
            case 96: return "license授权文件已过期";
            case 97: return "未加载到license授权文件";
            case 98: return "授权文件不合法";
            case 99: return "授权文件校验失败";
            case 100: return "未经允许的CA机构证书";
            case 101: return "绑定账户数目已达上限";
            case 102: return "协签服务端密钥丢失";
            case 1000: return "动态库加载失败";
            // Every declared constant, including SAR_FAIL and SAR_SO_LOAD_FAILURE, has a case
            // above. This text is therefore reached only if a constant is added without a matching
            // case here.
            default: return "未知错误码";
        }
    }

    /**
     * Returns the same int as the public field. This form is needed where a method is expected,
     * such as the method reference ResultCode::value in a stream or comparator.
     */
    public final int value() {
        return this.value;
    }
}
