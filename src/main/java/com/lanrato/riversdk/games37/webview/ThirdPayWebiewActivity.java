package com.lanrato.riversdk.games37.webview;

import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil;

import java.util.HashMap;
import java.util.Map;

/** The select-payment page: its URL carries the purchase of the purchase_info extra. */
public class ThirdPayWebiewActivity extends Games37WebviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PurchaseInfo purchase = (PurchaseInfo) getIntent().getSerializableExtra("purchase_info");
        Map<String, Object> params = new HashMap<>();
        params.put("uid", purchase.uid);
        params.put("productId", purchase.productId);
        params.put("productName", purchase.productName);
        params.put("gameOrderId", purchase.gameOrderId);
        params.put("price", purchase.price);
        // a copy: a recreated activity gets back the intent it started with, and adds the purchase once
        setIntent(new Intent(getIntent()).putExtra("URL", WebViewUtil.parseMap2URL(getIntent().getStringExtra("URL"), params)));
        super.onCreate(savedInstanceState);
    }
}
