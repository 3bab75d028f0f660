/*
 * Serializable envelope for one network result, holding the server status, the typed payload, a
 * ResourceStatus classification, an optional alert and any thrown error. Each constructor sets
 * which fields apply. The status-and-data constructor marks SUCCESS, the status-only constructor
 * marks APPLICATION_ERROR, and the throwable constructor nulls status and data.
 */
package co.jalrevel.wallet.util.network;

import co.jalrevel.wallet.entities.AlertDataMessage;
import co.jalrevel.wallet.entities.WalletStatusResponse;

import java.io.Serializable;

public class Resource<T>  implements Serializable {
    public WalletStatusResponse status;
    public T data;
    public ResourceStatus resourceStatus;
    public AlertDataMessage alertDataMessage;
    public Throwable error;

    public Resource(WalletStatusResponse status, ResourceStatus resourceStatus) {
        this.status = status;
        this.data = null;
        this.resourceStatus = resourceStatus;
    }

    public Resource(ResourceStatus resourceStatus, Throwable error) {
        this.error = error;
        this.resourceStatus = resourceStatus;
        this.data = null;
        this.status = null;
    }

    /**
     * Leaves every field null for the caller to assign directly.
     */
    public  Resource(){
        super();
    }

    public Resource(WalletStatusResponse status, T data) {
        this.status = status;
        this.data = data;
        this.resourceStatus = ResourceStatus.SUCCESS;
    }

    public Resource(WalletStatusResponse status) {
        this.status = status;
        this.data = null;
        this.resourceStatus = ResourceStatus.APPLICATION_ERROR;
    }

    /**
     * alertDataMessage is not included in this text.
     */
    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", resourceStatus=" + resourceStatus +
                ", data=" +data +
                ", error=" + error +
                '}';
    }
}
