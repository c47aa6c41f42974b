package com.priravik.location.geofence.service;

/** One geofence job service: its class, the job id its work is queued under and its service_code. */
public final class ServiceEntry {
    private final Class<? extends GeofenceService> serviceClass;
    private final int jobId;
    private final String code;

    public ServiceEntry(Class<? extends GeofenceService> serviceClass, int jobId, String code) {
        this.serviceClass = serviceClass;
        this.jobId = jobId;
        this.code = code;
    }

    public Class<? extends GeofenceService> getServiceClass() {
        return serviceClass;
    }

    public int getJobId() {
        return jobId;
    }

    public String getCode() {
        return code;
    }
}
