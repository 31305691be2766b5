/*
 * Holds one firmware segment of an OTA update as a plain mutable bean: its name, update mode,
 * size, start address, memory length and raw bytes. None of the setters validates its input.
 */
package com.quariria.ota.business.keepalive;

public final class OtaSegment {
    private String name; // 固件名称
    private String updateMode; // 升级方式
    private int size; // 固件大小
    /**
     * This is kept as text, and the memory request builder converts it to bytes with a hex
     * conversion, so it is expected to hold a hex string.
     */
    private String startMemory; // 刷写起始地址
    private int memoryLength; // 内存长度
    private byte[] data; // 固件数据内容

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUpdateMode() {
        return this.updateMode;
    }

    public final void setUpdateMode(String updateMode) {
        this.updateMode = updateMode;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final String getStartMemory() {
        return this.startMemory;
    }

    public final void setStartMemory(String startMemory) {
        this.startMemory = startMemory;
    }

    public final int getMemoryLength() {
        return this.memoryLength;
    }

    public final void setMemoryLength(int memoryLength) {
        this.memoryLength = memoryLength;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }
}
