/*
 * Sends form-encoded HTTP POST requests to one service endpoint and parses its JSON replies. Each
 * request method (getorg, register, Login) fills a parameter map with a fixed method name plus its
 * arguments and hands it to sendPostMessage. sendPostMessage writes the body and, on HTTP 200,
 * reads the reply through changeInputStream; every failure yields an empty string. getOrgnamebyMac
 * chains getorg with JSON parsing, while getMapFromJSON parses a reply it is given. All members
 * are static, and the url field is reassigned on every request.
 */
package com.syvovan.material.common;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络访问工具类
 */
public class HttpUtils {
    private static URL url = null;

    public static void main(String[] args) {
        String result = register("80000", "666666", "800000");
        System.out.println("result->" + result);
    }


    /**
     * 获取学校名字
     */
    public static String
    getOrgnamebyMac(String mac

    ) throws Throwable {
        // Uses the first eight characters of mac as the company id; a shorter string makes
        // substring throw.
        String company_id = mac.substring(0, 8);

        String jsonStr = getorg(company_id);


        // When getorg returns an empty string after a failed request, this constructor throws, and
        // the exception propagates to the caller.
        JSONObject jsonObj = new JSONObject(jsonStr);
        if (jsonObj.has("success") && jsonObj.getString("success").equals("false")) {

            return "";


        } else if (jsonObj.has("rows")) {

            JSONArray rows = jsonObj.getJSONArray("rows");
            int len = rows.length();

            if (len > 0) {

                // Rows are arrays, so for a reply like {"rows":[["7","Name"]]} the result is
                // "Name", the second element of the first row.
                JSONArray row = rows.getJSONArray(0);
                String org_name = row.get(1).toString();
                return org_name;

            } else

                return "";

        } else {
            return "";

        }

    }

    /**
     * 查询学校信息
     */
    public static String getorg(String company_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "queryorg");
        params.put("company_id", company_id);

        // 设置请求参数编码
        String result = sendPostMessage(params, "utf-8");
        Log.i("info", "httppostresult" + result);

        return result;
    }

    /**
     * 用户注册
     */
    public static String register(String loginname, String pwd,
                                  String msdn) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "moreg");
        // Every registration sends these two fixed values alongside the caller's credentials; the
        // msdn argument goes out under the imei key.
        params.put("school_id", "1000000");
        params.put("grade", "8");
        params.put("loginname", loginname);
        params.put("pwd", pwd);
        params.put("imei", msdn);
        // 设置请求参数编码
        String result = sendPostMessage(params, "utf-8");
        Log.i("info", "httppostresult" + result);

        return result;
    }

    /**
     * 用户登陆，上传积分
     */
    public static String Login(String loginname, String pwd,
                               String msdn, String points) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "login");
        params.put("userName", loginname);
        params.put("pwd", pwd);
        params.put("loginType", "EN");
        params.put("imei", msdn);
        params.put("points", points);

        // 设置请求参数编码
        String result = sendPostMessage(params, "utf-8");
        Log.i("info", "httppostresult" + result);

        return result;
    }

    /**
     * 获取与存储用户信息
     */
    public static Map<String, Object>
    getMapFromJSON(String jsonStr) throws Throwable {
        Map<String, Object> vs = new HashMap<String, Object>();
        JSONObject jsonObj = new JSONObject(jsonStr);
        // Returns null for an explicit failure but an empty map when the reply has no data object,
        // so callers must handle both.
        if (jsonObj.has("success") && jsonObj.getString("success").equals("false")) {
            return null;
        } else if (jsonObj.has("data")) {
            JSONObject jsonObject = jsonObj.getJSONObject("data");
            String name = jsonObject.getString("name");
            String id = jsonObject.getString("id");
            String grade = jsonObject.getString("grade");
            // Defaults apply only when the keys are missing: a data object without points or
            // status yields points "50" and status "-1"; name, id and grade are required, and
            // getString throws if any is absent.
            String points = "50";
            String status = "-1";
            if (jsonObject.has("points")) {
                points = jsonObject.getString("points");
            }
            if (jsonObject.has("status")) {
                status = jsonObject.getString("status");
            }
            vs.put("id", id);
            vs.put("name", name);
            vs.put("grade", grade);
            vs.put("points", points);
            vs.put("status", status);
        }

        return vs;
    }


    /**
     * post请求
     */
    public static String sendPostMessage(Map<String, String> params, String encode) {
        StringBuffer buffer = new StringBuffer();
        // The endpoint comes from the service.url system property, falling back to the built-in
        // address when it is unset.
        String PATH = System.getProperty("service.url", "http://www.service.example/service/mobileservlet");

        // 如果参数不为空
        try {
            if (params != null && !params.isEmpty()) {

                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Values are URL-encoded with the given charset but keys are appended
                    // unchanged; because params is a map, parameter order in the body follows its
                    // iteration order, not insertion order.
                    buffer.append(entry.getKey()).append("=")
                            .append(URLEncoder.encode(entry.getValue(), encode))
                            .append("&");
                }
            }
            // 删除，最后一个"&"
            buffer.deleteCharAt(buffer.length() - 1);
            // 得到实体的二进制数据
            byte[] mydata = buffer.toString().getBytes();

            url = new URL(PATH);
            // 得到连接管道
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            // 设置请求时间
            connection.setConnectTimeout(3000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // 设置请求方式
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            // 设置请求内容长度
            connection
                    .setRequestProperty("Content-Length", String.valueOf(mydata.length));
            // Headers, including a Content-Length equal to the body's byte count, must be set
            // before connecting; only a connect timeout of 3000 ms is configured, so reads can
            // block.
            connection.connect();
            // 获取写入流
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(mydata, 0, mydata.length);
            outputStream.close();
            // 判断响应码是否正确
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 获取输入流
                try (InputStream inputStream = connection.getInputStream()) {
                    return changeInputStream(inputStream, encode);
                }
            }
            // Reached only on a non-200 response, which then falls through to return an empty
            // string.
            connection.disconnect();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 请求内容返回为inputstream流，转化为字符串
     */
    private static String changeInputStream(InputStream inputStream,
                                            String encode) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks, copying only the len bytes actually read on each pass until
        // read returns -1.
        byte[] data = new byte[1024];
        int len = 0;
        String result = "";
        if (inputStream != null) {
            try {

                while ((len = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, len);

                }

                // Decoding happens only after the whole body is buffered, so multibyte characters
                // split across chunks stay intact; an IOException leaves result as the empty
                // string.
                result = new String(outputStream.toByteArray(), encode);
                outputStream.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;

    }


}
