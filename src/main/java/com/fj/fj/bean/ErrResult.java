/*
 * Holds three Strings, Code, Data and Message, exactly as set. Code is text rather than a number,
 * so comparing codes means comparing strings, for example with equals.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class ErrResult implements Serializable {

    private String Code;
    private String Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

}
