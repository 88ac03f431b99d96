// Stand-in for aws-android-sdk-s3 (no registry here serves it): follows one transfer of TransferUtility.
package com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferObserver {

    private final int id;
    private final long bytesTotal;
    private long bytesTransferred;
    private TransferState state = TransferState.WAITING;
    private TransferListener listener;

    TransferObserver(int id, long bytesTotal) {
        this.id = id;
        this.bytesTotal = bytesTotal;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    public TransferState getState() {
        return state;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    void changeState(TransferState state) {
        this.state = state;
        // Listeners are called at once on the caller's thread in this stub, while the AWS SDK
        // posts listener calls to the main thread.
        if (listener != null) {
            listener.onStateChanged(id, state);
        }
    }

    void progress(long bytes) {
        bytesTransferred += bytes;
        if (listener != null) {
            listener.onProgressChanged(id, bytesTransferred, bytesTotal);
        }
    }

    void fail(Exception error) {
        if (listener != null) {
            listener.onError(id, error);
        }
        changeState(TransferState.FAILED);
    }
}
