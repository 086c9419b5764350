/*
 * Order-placing calls on the gateway, in the order ordering usually runs. First the delivery
 * address is validated, then the order is priced with confirmOrder or reConfirmOrder, then it is
 * created with createOrder. Each method carries its gateway name in @Api, all with version 1.0 and
 * scope commonserver. Results arrive asynchronously through a VapCallback.
 */
package com.jalnelix.transaction.vap.buy;

import com.jalnelix.transaction.vap.buy.model.AddressRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.ConfirmOrderReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.ConfirmOrderRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.CreateOrderReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.CreateOrderRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.ReConfirmOrderReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.ValidAddressReqProxyDTO;
import com.jalnelix.vap.android.Api;
import com.qualator.network.vap.core.VapCallback;

/**
 * Gateway APIs of ordering: the delivery address to use, pricing (confirm / re-confirm) and
 * creating the order.
 */
public interface BuyApi {
    /**
     * The answer is a single address, of the same type the address list returns.
     */
    @Api(name = "buy.validAddress", version = "1.0", scope = "commonserver")
    void validAddress(ValidAddressReqProxyDTO request, VapCallback<AddressRespProxyDTO> callback);

    /**
     * Confirm and re-confirm return the same response type, so one handler can show both prices.
     */
    @Api(name = "buy.confirmOrder", version = "1.0", scope = "commonserver")
    void confirmOrder(ConfirmOrderReqProxyDTO request, VapCallback<ConfirmOrderRespProxyDTO> callback);

    @Api(name = "buy.reConfirmOrder", version = "1.0", scope = "commonserver")
    void reConfirmOrder(ReConfirmOrderReqProxyDTO request, VapCallback<ConfirmOrderRespProxyDTO> callback);

    /**
     * Creates the order from the confirmed data; the response is CreateOrderRespProxyDTO.
     */
    @Api(name = "buy.createOrder", version = "1.0", scope = "commonserver")
    void createOrder(CreateOrderReqProxyDTO request, VapCallback<CreateOrderRespProxyDTO> callback);
}
