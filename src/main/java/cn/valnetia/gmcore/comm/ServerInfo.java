package cn.valnetia.gmcore.comm;

/**
 * Address of a co-signing service: host and port.
 */
public class ServerInfo {
    private final String ip;
    private final int port;

    public ServerInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIP() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
