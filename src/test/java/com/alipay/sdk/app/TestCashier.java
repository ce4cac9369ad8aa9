package com.alipay.sdk.app;

import java.util.Map;

/** Test code only: makes the Alipay stand-in answer paid, or back to its own answer. */
public final class TestCashier {
    private TestCashier() {
    }

    public static void paid(boolean on) {
        PayTask.cashier = on ? order -> Map.of("resultStatus", "9000", "result", order, "memo", "") : null;
    }
}
