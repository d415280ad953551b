/*
 * Pairs one set of MQTT login credentials with the client created for them and a heartbeat
 * counter. The credentials are fixed by the constructor, while the client and the counter are set
 * afterwards through their setters.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.mqtt.MqttClient;

/**
 * One simulated MQTT client of MqttClientsTestActivity.
 */
public class ClientBean {
    private String userName;
    private String password;
    private String clientid;
    /**
     * Null until setMqttClient is called.
     */
    private MqttClient mqttClient;
    /**
     * Starts at 0 and changes only through setHeartBeats.
     */
    private int heartBeats;

    public ClientBean(String userName, String password, String clientid) {
        this.userName = userName;
        this.password = password;
        this.clientid = clientid;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getClientid() {
        return clientid;
    }

    public MqttClient getMqttClient() {
        return mqttClient;
    }

    public void setMqttClient(MqttClient mqttClient) {
        this.mqttClient = mqttClient;
    }

    public int getHeartBeats() {
        return heartBeats;
    }

    public void setHeartBeats(int heartBeats) {
        this.heartBeats = heartBeats;
    }
}
