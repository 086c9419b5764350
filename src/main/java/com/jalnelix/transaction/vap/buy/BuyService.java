/*
 * Gateway calls for the buyer's delivery addresses: list, detail, region lookup, add, update and
 * delete. Each is declared with @Api (version 1.0, scope commonserver) and answers through a
 * VapCallback. The list and region calls return lists; update and delete give an untyped Object
 * result.
 */
package com.jalnelix.transaction.vap.buy;

import com.jalnelix.transaction.vap.buy.model.AddressDetailReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.AddressDetailRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.AddressRegionReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.AddressRegionRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.AddressReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.AddressRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.NewAddressReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.NewAddressRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.UpdateAddressReqProxyDTO;
import com.jalnelix.vap.android.Api;
import com.qualator.network.vap.core.VapCallback;

import java.util.List;

/**
 * Gateway APIs of the buyer's delivery addresses.
 */
public interface BuyService {
    /**
     * Returns the addresses as a List of AddressRespProxyDTO, the same type buy.validAddress
     * answers with.
     */
    @Api(name = "address.getAddressList", version = "1.0", scope = "commonserver")
    void getAddressList(AddressReqProxyDTO request, VapCallback<List<AddressRespProxyDTO>> callback);

    @Api(name = "address.getAddressDetail", version = "1.0", scope = "commonserver")
    void getAddressDetail(AddressDetailReqProxyDTO request, VapCallback<AddressDetailRespProxyDTO> callback);

    /**
     * Region lookup, for example the choices a region picker wheel shows; the result is a list.
     */
    @Api(name = "address.getAddressRegion", version = "1.0", scope = "commonserver")
    void getAddressRegion(AddressRegionReqProxyDTO request, VapCallback<List<AddressRegionRespProxyDTO>> callback);

    /**
     * Adding an address returns a NewAddressRespProxyDTO.
     */
    @Api(name = "address.addAddress", version = "1.0", scope = "commonserver")
    void addAddress(NewAddressReqProxyDTO request, VapCallback<NewAddressRespProxyDTO> callback);

    /**
     * The update result is an untyped Object.
     */
    @Api(name = "address.updateAddress", version = "1.0", scope = "commonserver")
    void updateAddress(UpdateAddressReqProxyDTO request, VapCallback<Object> callback);

    /**
     * Deletion uses the same request type as getAddressDetail, and its result is an untyped
     * Object.
     */
    @Api(name = "address.deleteAddress", version = "1.0", scope = "commonserver")
    void deleteAddress(AddressDetailReqProxyDTO request, VapCallback<Object> callback);
}
