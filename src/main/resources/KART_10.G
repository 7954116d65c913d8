# placeholder (art missing)
node KART_10
tri -0.2 0 0 0.2 0 0 0 0.3 0
