/*
 * Wraps the key-value map that a payment call returns, and keeps its resultStatus and result
 * entries as strings.
 */
package com.pribevel.cqssc.dao.bean;

import java.util.Map;

/**
 * The payment app's result map: resultStatus and result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A key that is missing from the map leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
