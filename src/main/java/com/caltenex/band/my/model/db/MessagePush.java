/*
 * The band's message-push record (one row, id 0), kept by greenDAO in the table MESSAGE_PUSH.
 */
package com.caltenex.band.my.model.db;

public class MessagePush {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
