package com.e1c.g5rt.appliedobjects.processingimage.common;

/**
 * Compression applied when an image is written; the name is the compression type understood by the
 * image writer of the output format.
 */
public enum ImageCompressor {

    /**
     * The name must match a compression type the writer accepts, spelled exactly as given.
     */
    LZW("LZW");

    private final String compressorName;

    ImageCompressor(String compressorName) {
        this.compressorName = compressorName;
    }

    public String getCompressorName() {
        return compressorName;
    }
}
