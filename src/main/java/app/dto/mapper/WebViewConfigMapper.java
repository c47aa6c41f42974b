package app.dto.mapper;

import app.session2.DefaultWebViewConfig;

import kotlin.jvm.internal.Intrinsics;

import remote.OrderDto;

public final class WebViewConfigMapper {

    /**
     * Returns null when the DTO has no web view config. URL and title are passed through as given.
     */
    public final DefaultWebViewConfig mapWebViewConfig(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        OrderDto.WebViewConfigDto webViewConfig = dto.getDefaultWebViewConfig();
        if (webViewConfig != null) {
            return new DefaultWebViewConfig(webViewConfig.getUrl(), webViewConfig.getTitle());
        }
        return null;
    }
}
