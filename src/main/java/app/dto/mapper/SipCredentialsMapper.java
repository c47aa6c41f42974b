/*
 * Copies username, password, server address and STUN server address from the order DTO into
 * SipCredentials, without validation. Returns null when the DTO carries no credentials block.
 */
package app.dto.mapper;

import app.session2.SipCredentials;

import kotlin.jvm.internal.Intrinsics;

import remote.OrderDto;

public final class SipCredentialsMapper {

    public final SipCredentials mapSipCredentials(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");

        OrderDto.SipCredentialsDto sipCredentialsDto = dto.getSipCredentials();
        if (sipCredentialsDto != null) {
            return new SipCredentials(
                sipCredentialsDto.getUsername(),
                sipCredentialsDto.getPassword(),
                sipCredentialsDto.getServerAddress(),
                sipCredentialsDto.getStunServerAddress()
            );
        }
        return null;
    }
}
